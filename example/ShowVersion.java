/*
 * Prints the product version and the build version, each fetched through IjcVersion.get().
 */
import com.im.ijc.versionprovider.api.IjcVersion;

public class ShowVersion {
    public static void main(final String[] args) {
        System.out.println("Instant JChem " + IjcVersion.get().getVersion());
        System.out.println("Build " + IjcVersion.get().getBuildVersion());
    }
}
