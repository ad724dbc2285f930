/*
 * Tests that IjcVersion.get() gives fixed version strings on the normal test classpath, an empty
 * build version when the class is loaded through an isolated class loader, and a registered
 * IJCVersionProvider's values once that provider is in the default Lookup.
 */
package com.im.ijc.versionprovider.api;

import com.google.common.base.Strings;
import com.im.ijc.versionprovider.spi.IJCVersionProvider;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

import static org.junit.Assert.assertEquals;

public class IjcVersionTest {

    @Test
    public void versionsComeFromBundleAndModuleManifest() {
        assertEquals("24.1.0", IjcVersion.get().getVersion());
        assertEquals("1.0", IjcVersion.get().getBuildVersion());
    }

    @Test
    public void buildVersionIsEmptyWhenTheManifestIsAnotherModules() throws Exception {
        // Only the code sources of these four classes are visible, and the null parent keeps the
        // test classpath out.
        final URL[] urls = {location(Lookup.class), location(IjcVersion.class), location(NbBundle.class), location(Strings.class)};
        try (URLClassLoader loader = new URLClassLoader(urls, null)) {
            // Reflection is needed because this copy of the class is a different type from the one
            // compiled against here.
            final Class<?> api = loader.loadClass(IjcVersion.class.getName());
            assertEquals("", api.getMethod("getBuildVersion").invoke(api.getMethod("get").invoke(null)));
        }
    }

    @Test
    public void registeredProviderReplacesBuiltIn() {
        final IJCVersionProvider provider = new IJCVersionProvider() {
            @Override
            public String getVersion() {
                return "9.9";
            }

            @Override
            public String getBuildVersion() {
                return "42";
            }
        };
        // The singleton lookup serves as the default Lookup only while the lambda runs.
        Lookups.executeWith(Lookups.singleton(provider), () -> {
            assertEquals("9.9", IjcVersion.get().getVersion());
            assertEquals("42", IjcVersion.get().getBuildVersion());
        });
    }

    private static URL location(final Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
