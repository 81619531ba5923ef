/*
 * Android TLS platform that uses, for each socket, the first supported SocketAdapter that matches
 * it. The constructor builds up to four candidates and keeps those whose isSupported is true: the
 * Android 10 adapter (only on API 29+) plus deferred Android, Conscrypt and BouncyCastle adapters.
 * configureTls and getSelectedProtocol search that list in order. Chain cleaning prefers
 * X509TrustManagerExtensions and falls back to a trust-root index; cleartext checks go to the
 * system NetworkSecurityPolicy.
 */
package net.ralmero;

import app.collections.Lists;
import app.query.BasicListQuery;
import app.query.ListQuery;
import net.platform.PlatformCheck;
import net.ralmero.adapter.Android10SocketAdapter;
import net.ralmero.adapter.AndroidSocketAdapter;
import net.ralmero.adapter.BouncyCastleSocketAdapter;
import net.ralmero.adapter.ConscryptSocketAdapter;
import net.ralmero.adapter.DeferredSocketAdapter;
import net.ralmero.adapter.ExtensionsListQuery;
import net.ralmero.adapter.SocketAdapter;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends Platform {
    /**
     * True only on Android at API level 29 or higher.
     */
    public static final boolean supported = PlatformCheck.isAndroid() && Build.VERSION.SDK_INT >= 29;
    /**
     * Supported adapters in priority order; when several adapters match a socket, the earliest one
     * is used.
     */
    public final ArrayList providers;

    public AndroidPlatform() {
        Android10SocketAdapter androidAdapter = PlatformCheck.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new Android10SocketAdapter() : null;
        SocketAdapter[] adapters = new SocketAdapter[4];
        adapters[0] = androidAdapter;
        adapters[1] = new DeferredSocketAdapter(AndroidSocketAdapter.factory);
        adapters[2] = new DeferredSocketAdapter(ConscryptSocketAdapter.factory);
        adapters[3] = new DeferredSocketAdapter(BouncyCastleSocketAdapter.factory);
        // listOfNotNull drops the null first slot below API 29, leaving three candidates.
        ArrayList candidates = Lists.listOfNotNull(adapters);
        ArrayList<Object> supportedAdapters = new ArrayList<>();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // isSupported is asked only here, so the set of supported adapters is fixed at
            // construction.
            if (((SocketAdapter) next).isSupported()) {
                supportedAdapters.add(next);
            }
        }
        this.providers = supportedAdapters;
    }

    @Override // net.ralmero.Platform
    public final ListQuery buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions extensions = null;
        try {
            // The constructor throws IllegalArgumentException for a trust manager it can't wrap;
            // the catch leaves extensions null.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
            // trust manager not supported by the extensions; fall back below
        }

        if (extensions != null) {
            return new ExtensionsListQuery(trustManager, extensions);
        }

        // The fallback builds the cleaner from buildTrustRootIndex, inherited from Platform.
        return new BasicListQuery(buildTrustRootIndex(trustManager));
    }

    @Override // net.ralmero.Platform
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        Object obj;
        // Calling getClass on a null list throws NullPointerException, which rejects null before
        // any adapter is used.
        protocols.getClass();
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                break;
            }
        }
        // This is the first matching adapter in providers order; later matches are ignored.
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter == null) {
            // When no adapter matches, the socket is left unconfigured and no error is raised.
            return;
        }
        adapter.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override // net.ralmero.Platform
    public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        Object obj;
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) obj;
        if (adapter == null) {
            // Null means no adapter matched this socket, so no negotiated protocol is reported.
            return null;
        }
        return adapter.getSelectedProtocol(sslSocket);
    }

    @Override // net.ralmero.Platform
    public final boolean isCleartextTrafficPermitted2(String hostname) {
        // The same null-check idiom as configureTls, so a null hostname throws before the policy
        // lookup.
        hostname.getClass();
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
