/*
 * Wraps another SSLSocketFactory so that each socket it creates is limited to the TLSv1.2
 * protocol. Every createSocket overload forwards its arguments to the delegate and passes the
 * result through enableTls, while the cipher-suite queries go straight to the delegate.
 */
package com.dorvirex.api.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * One-element array given to setEnabledProtocols, so TLSv1.2 becomes the only protocol the
     * socket may negotiate.
     */
    private static final String[] tlsProtocols = {"TLSv1.2"};
    /**
     * Does all real socket creation; set once by the constructor.
     */
    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    //1 在创建连接后，修改SSLSocket设置, 将TLS版本设置为1.2
    private Socket enableTls(Socket socket) {
        // Sockets that are not SSLSocket instances are returned unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(tlsProtocols);
            //用默认工厂创建一个未连接的socket
            try {
                // An unconnected socket from the platform default factory is created and closed at
                // once; an IOException there surfaces as an unchecked RuntimeException.
                SSLSocketFactory.getDefault().createSocket().close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return socket;
    }


    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
