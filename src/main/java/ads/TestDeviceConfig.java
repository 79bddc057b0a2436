package ads;

import java.util.List;

/**
 * The devices that the ads SDK serves test ads to.
 */
public final class TestDeviceConfig {
    public final List<String> testDeviceIds;

    public TestDeviceConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
