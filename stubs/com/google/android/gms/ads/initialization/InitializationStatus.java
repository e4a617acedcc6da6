// Stand-in for the Google Mobile Ads SDK (not served by any registry here): what initialize reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
