/*
 * Bridges attribution callbacks to the ad host. A report starts an AttributionReportTask with the
 * host's context, version string and flag store, if any. Completion finishes attribution on the
 * host, and errors go to the shared error reporter.
 */
package unnamed;

public final class AttributionGmsgHandler implements ResultCallback, AttributionCallback {
  public final AdWebViewHost owner;

  public AttributionGmsgHandler(AdWebViewHost owner) {
    this.owner = owner;
  }

  @Override
  public void onComplete() {
    this.owner.finishAttribution();
  }

  @Override
  public void handleAttributionReport(Object data) {
    // data must be a String, or this cast throws ClassCastException.
    String adSource = (String) data;
    AdWebViewHost owner = this.owner;
    FlagStore flags = null;
    if (owner.getAdConfig() != null) {
      flags = owner.getAdConfig().flagStore;
    }
    new AttributionReportTask(owner.getContext(), owner.getVersionInfo().versionString, adSource, flags).execute();
  }

  @Override
  public void onError(Throwable arg) {
    AdsServiceRegistry.INSTANCE.errorReporter.report("DefaultGmsgHandlers.attributionReportingManager", arg);
  }
}
