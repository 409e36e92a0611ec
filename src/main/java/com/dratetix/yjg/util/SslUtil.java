/*
 * Builds a TLS SSLSocketFactory and its X509TrustManager from optional X.509 certificate streams
 * and an optional client key store, returned together in SslConfig. With custom certificates, a
 * server chain is checked against the system store first and the custom set second. Without them,
 * only the system store is used. The loading helpers swallow their errors and return null, which
 * createSslConfig turns into that fallback or into an exception.
 */
package com.dratetix.yjg.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {

    /**
     * caPass is the client key store password, and a null p12 or caPass means no client
     * certificate is offered. Throws IllegalStateException when a store and password were given
     * but no key managers came back. Checked security exceptions are rethrown as AssertionError.
     */
    public static SslConfig createSslConfig(InputStream[] certificates, InputStream p12, String caPass) {
        SslConfig result = new SslConfig();

        try {
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            KeyManager[] keyManagers = loadKeyManagers(p12, caPass);
            if (p12 != null && caPass != null && keyManagers == null) {
                throw new IllegalStateException("Client key store could not be loaded");
            }

            SSLContext c = SSLContext.getInstance("TLS");
            X509TrustManager chainTrustManager;
            // Null also covers certificates that failed to load, so a bad certificate stream falls
            // back to the system trust store without an error.
            if (trustManagers != null) {
                chainTrustManager = new ChainTrustManager(findX509TrustManager(trustManagers));
            } else {
                // No custom certificates: fall back to the system trust store
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                chainTrustManager = findX509TrustManager(factory.getTrustManagers());
            }
            // A null SecureRandom makes SSLContext use its default source.
            c.init(keyManagers, new TrustManager[]{chainTrustManager}, null);

            result.socketFactory = c.getSocketFactory();
            // The same trust manager is returned with the factory so that a client can be
            // configured with both together.
            result.trustManager = chainTrustManager;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return result;
    }

    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Checks the server chain against the system trust store first, then against the custom certificates.
     */
    private static class ChainTrustManager implements X509TrustManager {
        /**
         * Comes from the default TrustManagerFactory initialised with a null KeyStore, which
         * selects the system CA store.
         */
        private X509TrustManager systemTrustManager;
        private X509TrustManager customTrustManager;

        /**
         * Throws the factory's checked exceptions, which createSslConfig turns into
         * AssertionError.
         */
        public ChainTrustManager(X509TrustManager customTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(factory.getTrustManagers());
            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException exp) {
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String host, SSLSession session) {
            return true;
        }
    }


    /**
     * Returns the first X509TrustManager in array order, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /**
     * Holder filled by createSslConfig; both fields are set together on success.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Parses each stream as X.509 into a fresh empty key store under the aliases "0", "1", "2" and
     * so on, so three streams give three trusted entries. Any failure is printed and yields null.
     * Every non-null stream is closed in finally, whether or not loading worked.
     */
    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        TrustManager[] trustManagers = null;

        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

                // Loading a null stream initialises an empty store, which must happen before
                // entries can be added.
                keyStore.load(null);

                int index = 0;
                for (final InputStream certificate : certificates) {
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(certificateAlias, cf.generateCertificate(certificate));
                }

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                trustManagers = tmf.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        return trustManagers;
    }

    /**
     * The type argument is the password for both the BKS key store and its keys. Any exception is
     * printed and null is returned, as it is when either argument is null.
     */
    private static KeyManager[] loadKeyManagers(InputStream pkcs12, String type) {
        KeyManager[] keyManagers = null;

        if (pkcs12 != null && type != null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(pkcs12, type.toCharArray());

                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, type.toCharArray());
                keyManagers = kmf.getKeyManagers();

            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return keyManagers;
    }

}
