package app.network;

import m.d0;

public class ApiClient {
    /**
     * Shared mutable field; it stays null until other code assigns it.
     */
    public static d0 client;

}
