/*
 * Contract for supplying the product version and the build version strings.
 */
package com.im.ijc.versionprovider.spi;

public interface IJCVersionProvider {
    String getVersion();
    String getBuildVersion();
}
