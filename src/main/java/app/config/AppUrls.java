/*
 * Holds fixed web addresses: two document pages built by appending a file name to the shared base
 * URL, and a separate platform address that does not use that base.
 */
package app.config;

public final class AppUrls {
    public static final AppUrls INSTANCE = new AppUrls();
    public static final String baseUrl = "https://app.example/";

    public final String getUserAgreementUrl() {
        return baseUrl + "用户协议.html";
    }

    public final String getPrivacyPolicyUrl() {
        return baseUrl + "隐私政策.html";
    }

    public final String getPlatformUrl() {
        return "https://platform.example/service/#/";
    }
}
