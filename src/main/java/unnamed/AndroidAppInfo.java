/*
 * Value object describing an app package: its package name, version name, build version, the
 * current process and a list of the app's processes. toString, equals and hashCode read the device
 * manufacturer from Build.MANUFACTURER each time they run; it is not stored in a field.
 * packageName, currentProcessDetails and appProcessDetails are dereferenced directly in equals and
 * hashCode, so they must be non-null. The two version strings go through ObjectUtil.areEqual and
 * HashUtil.combineHash instead.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class AndroidAppInfo {
	public final String packageName;
	public final String versionName;
	public final String appBuildVersion;
	public final ProcessDetails currentProcessDetails;
	public final ArrayList appProcessDetails;

	public AndroidAppInfo(String packageName, String versionName, String appBuildVersion, ProcessDetails currentProcessDetails, ArrayList appProcessDetails) {
		this.packageName = packageName;
		this.versionName = versionName;
		this.appBuildVersion = appBuildVersion;
		this.currentProcessDetails = currentProcessDetails;
		this.appProcessDetails = appProcessDetails;
	}

	@Override
	public final String toString() {
		return "AndroidApplicationInfo(packageName=" + this.packageName + ", versionName=" + this.versionName + ", appBuildVersion=" + this.appBuildVersion + ", deviceManufacturer=" + Build.MANUFACTURER + ", currentProcessDetails=" + this.currentProcessDetails + ", appProcessDetails=" + this.appProcessDetails + ')';
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AndroidAppInfo)) {
			return false;
		}
		AndroidAppInfo androidAppInfo = (AndroidAppInfo) other;
		return this.packageName.equals(androidAppInfo.packageName) && ObjectUtil.areEqual(this.versionName, androidAppInfo.versionName) && ObjectUtil.areEqual(this.appBuildVersion, androidAppInfo.appBuildVersion) && ObjectUtil.areEqual(Build.MANUFACTURER, Build.MANUFACTURER) && this.currentProcessDetails.equals(androidAppInfo.currentProcessDetails) && this.appProcessDetails.equals(androidAppInfo.appProcessDetails);
	}

	@Override
	public final int hashCode() {
		// Folds packageName, versionName, appBuildVersion and the manufacturer in that order, each
		// step with factor 31. It adds currentProcessDetails' hash to that result, multiplies the
		// sum by 31, then adds appProcessDetails' hash.
		return this.appProcessDetails.hashCode() + ((this.currentProcessDetails.hashCode() + HashUtil.combineHash(Build.MANUFACTURER, HashUtil.combineHash(this.appBuildVersion, HashUtil.combineHash(this.versionName, this.packageName.hashCode() * 31, 31), 31), 31)) * 31);
	}
}
