package model;

/**
 * The cloud config.json for one phone model: the model name and the edge geometry that fits its
 * screen cutout (read with Gson by CloudConfigManager).
 */
public class DeviceProfile {
    private String model;
    private DeviceParams params;

    public String getModel() {
        return model;
    }

    public DeviceParams getParams() {
        return params;
    }
}
