/*
 * Supplies the product version from a resource bundle and the build version from this module's
 * manifest. The build version is cached after the first lookup, and a mismatch or read failure
 * yields an empty string instead of an exception.
 */
package com.im.ijc.versionprovider;

import com.google.common.base.Strings;
import com.im.ijc.versionprovider.spi.IJCVersionProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class IJCVersionProviderImpl implements IJCVersionProvider {

    private static final Logger LOG = Logger.getLogger(IJCVersionProviderImpl.class.getName());
    private static final String THIS_MODULE = "com.im.ijc.versionprovider";
    
    /**
     * Null until the first getBuildVersion call; afterwards it holds the result, even "", so the
     * manifest is read at most once per instance.
     */
    private String buildVersion;
    
    @Override
    public String getVersion() {
        // NbBundle resolves this key from the Bundle resource in this class's package.
        return NbBundle.getMessage(IJCVersionProviderImpl.class, "InstantJChemVersion");
    }

    @Override
    public String getBuildVersion() {
        if (buildVersion == null) {
            buildVersion = findBuildInfo();
        }
        return buildVersion;
    }
    
    // Reads the implementation version from this module's manifest, or "" if it is not found.
    private static String findBuildInfo() {
        final InputStream is = IJCVersionProviderImpl.class.getClassLoader().getResourceAsStream("META-INF/MANIFEST.MF");
        try {
            final Manifest manifest = new Manifest(is);
            final String moduleName = manifest.getMainAttributes().getValue("OpenIDE-Module");
            // The class loader returns the first manifest it finds, which may belong to another
            // module, so the version is used only when the module name matches.
            if (!Strings.isNullOrEmpty(moduleName) && THIS_MODULE.equals(moduleName)) {
                final String implVersion = manifest.getMainAttributes().getValue("OpenIDE-Module-Implementation-Version");
                if (!Strings.isNullOrEmpty(implVersion)) {
                    return implVersion;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (final IOException ioe) {
            LOG.log(Level.INFO, null, ioe);
            return "";
        } finally {
            // Runs on every path so the stream gets closed; a failure to close is only logged.
            try {
                is.close();
            } catch (final IOException ioe) {
                LOG.log(Level.INFO, null, ioe);
            }
        }
    }

}
