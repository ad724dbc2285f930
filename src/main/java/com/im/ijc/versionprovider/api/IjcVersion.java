/*
 * Gives callers one shared instance. Each call looks up the provider in the default Lookup again
 * and falls back to a new IJCVersionProviderImpl when none is registered, so that fallback's
 * cached build version lasts for one call only.
 */
package com.im.ijc.versionprovider.api;

import com.im.ijc.versionprovider.IJCVersionProviderImpl;
import com.im.ijc.versionprovider.spi.IJCVersionProvider;

import org.openide.util.Lookup;

public final class IjcVersion {
    
    public static synchronized IjcVersion get() {
        if (instance == null) {
            instance = new IjcVersion();
        }
        return instance;
    }
    
    public String getVersion() {
        return getProvider().getVersion();
    }
    
    public String getBuildVersion() {
        return getProvider().getBuildVersion();
    }
    
    private static IjcVersion instance = null;

    private IjcVersion() {
        
    }
    
    private IJCVersionProvider getProvider() {
        final IJCVersionProvider provider = Lookup.getDefault().lookup(IJCVersionProvider.class);
        return provider != null ? provider : new IJCVersionProviderImpl();
    }
}
