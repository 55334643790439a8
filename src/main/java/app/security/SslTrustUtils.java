package app.security;

import com.xiaomi.push.DipUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Utility class for SSL/TLS certificate trust management.
 * <p>
 * Provides a method to build trust managers from certificate streams,
 * and a trust manager and hostname verifier that defer to the platform defaults.
 * </p>
 */
public final class SslTrustUtils {

    public static final DefaultX509TrustManager defaultTrustManager = new DefaultX509TrustManager();
    public static final DefaultHostnameVerifier defaultHostnameVerifier = new DefaultHostnameVerifier();

    /**
     * Build {@link TrustManager}s from the given certificate input streams.
     * <p>
     * This method reads certificates from the provided streams and creates
     * a custom key store containing only the specified certificates, which
     * will then be used as trust roots for SSL connections.
     * </p>
     *
     * @param certificates The input streams containing X.509 certificates
     * @return Array of trust managers based on the certificates, or null if no certificates provided or on failure
     */
    public static TrustManager[] buildTrustManagers(InputStream... certificates) {
        if (certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Start from an empty key store
                keyStore.load(null);

                int index = 0;
                // Read certificate list
                for (InputStream certificate : certificates) {
                    String alias = Integer.toString(index++);
                    keyStore.setCertificateEntry(
                            alias,
                            certificateFactory.generateCertificate(certificate)
                    );

                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            DipUtils.log(e);
                        }
                    }
                }

                // Create a TrustManager that trusts our custom key store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm()
                );
                trustManagerFactory.init(keyStore);

                return trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                DipUtils.log(e);
            } finally {
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                            DipUtils.log(e);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the platform's default X509 trust manager.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * An X509TrustManager that checks certificate chains against the platform's trusted roots.
     */
    public static final class DefaultX509TrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * A HostnameVerifier that uses the platform's default hostname verification.
     */
    public static final class DefaultHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
