/*
 * Holds one shared Retrofit client in a static field, null until assigned.
 */
package app.network;

import retrofit2.Retrofit;

public class ApiClient {
    public static Retrofit client;

}
