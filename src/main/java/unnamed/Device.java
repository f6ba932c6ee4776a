/*
 * Immutable value holder for nine device properties (architecture, model, core count, RAM, disk
 * space, simulator flag, state, manufacturer and model class), with field-by-field equality, a
 * matching hash and a readable string form.
 */
package unnamed;

public final class Device extends AbstractDevice {
    public final int arch;
    public final int cores;
    public final long diskSpace;
    public final String manufacturer;
    public final String model;
    public final String modelClass;
    public final long ram;
    public final boolean simulator;
    public final int state;

    public Device(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    /**
     * Equal when each of the nine fields matches; the three strings are compared with equals, so
     * model, manufacturer and modelClass are expected to be non-null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractDevice) {
            Device device = (Device) ((AbstractDevice) obj);
            if (this.arch == device.arch && this.model.equals(device.model) && this.cores == device.cores && this.ram == device.ram && this.diskSpace == device.diskSpace && this.simulator == device.simulator && this.state == device.state && this.manufacturer.equals(device.manufacturer) && this.modelClass.equals(device.modelClass))
                return true;
        }
        return false;
    }

    /**
     * Folds the fields in constructor order, xoring each in and multiplying by 1000003; each long
     * is reduced to an int by xoring its high and low halves (a ram of 4294967296 gives 1), and
     * the simulator flag maps to 1231 or 1237.
     */
    @Override
    public final int hashCode() {
        int hashCode = (((((this.arch ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.cores) * 1000003;
        long ram = this.ram;
        long diskSpace = this.diskSpace;
        int result = (((((((((hashCode ^ ((int) (ram ^ (ram >>> 32)))) * 1000003) ^ ((int) ((diskSpace >>> 32) ^ diskSpace))) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003;
        return this.modelClass.hashCode() ^ result;
    }

    /**
     * Lists every field as name=value inside braces; the last field and the closing brace go
     * through StringUtil.appendTail.
     */
    @Override
    public final String toString() {
        return StringUtil.appendTail(new StringBuilder("Device{arch=").append(this.arch).append(", model=").append(this.model).append(", cores=").append(this.cores).append(", ram=").append(this.ram).append(", diskSpace=").append(this.diskSpace).append(", simulator=").append(this.simulator).append(", state=").append(this.state).append(", manufacturer=").append(this.manufacturer).append(", modelClass="), this.modelClass, "}");
    }
}
