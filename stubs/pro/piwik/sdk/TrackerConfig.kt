// Local stand-in for the Piwik PRO Android SDK's tracker settings (see pro.piwik.sdk.Piwik).
package pro.piwik.sdk

class TrackerConfig(val apiUrl: String, val siteId: String, val trackerName: String)
