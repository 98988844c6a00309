package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Addresses of the more-apps server and the ad placement ids. The URLs are settings:
 * StartupManager sets them at start from the string resource server_url. The encrypted fields
 * stand for the hidden real addresses; they are empty here and no decoder ships, so decrypt throws
 * and callers keep the URL they hold.
 */
public class ServerConfig {
    public static String appListUrl;
    public static String apiUrl;
    public static String imageBaseUrl;

    public static final String encryptedAppListUrl = "";
    public static final String encryptedApiUrl = "";
    public static final String apiUrlEncrypted = encryptedApiUrl;
    public static final String encryptedImageBaseUrl = "";
    public static final String imageBaseUrlEncrypted = encryptedImageBaseUrl;

    public static final String INTERSTITIAL_ID = "house_interstitial";
    public static final String interstitialId = INTERSTITIAL_ID;
    public static final String interstitialAdPlacementId = INTERSTITIAL_ID;
    public static final String NATIVE_ID = "house_native";
    public static final String nativePlacementId = NATIVE_ID;
    public static final String nativeAdPlacementId = NATIVE_ID;

    /**
     * Decodes a hidden value with its key. The decoder is not part of this code, so this always
     * throws.
     */
    public static String decrypt(String encrypted, String key) throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException("no decoder for hidden server values");
    }

    public static String resolve(String encrypted, String key) throws GeneralSecurityException, IOException {
        return decrypt(encrypted, key);
    }
}
