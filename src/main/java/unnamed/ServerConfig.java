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
    public static final String encryptedImageBaseUrl = "";

    public static final String interstitialAdPlacementId = "house_interstitial";
    public static final String nativeAdPlacementId = "house_native";

    /**
     * Decodes a hidden value with its key. The decoder is not part of this code, so this always
     * throws.
     */
    public static String decrypt(String encrypted, String key) throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException("no decoder for hidden server values");
    }
}
