package com.nornevex.app.testing

import com.nornevex.stubs.server.LocalServer

/**
 * The local stand-in for the app's servers (stubs/server), one per test JVM, started on first
 * use. Surefire's -D flags give its options (stub.out, stub.http-port) and name the files it
 * writes there, so the app under test reaches it through its own config and hosts.
 */
object StubServer {
    val server: LocalServer by lazy { LocalServer.start() }
}
