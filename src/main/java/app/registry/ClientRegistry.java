/*
 * Keeps one Client per name, building each on first request from the stored context and connector
 * provider, then returning that same instance afterwards.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import clients.Client;

import connector.Connector;

import inject.Provider;

public class ClientRegistry {
    public final Map<String, Client> clients = new HashMap();
    public final Context context;
    public final Provider<Connector> providerSource;

    public ClientRegistry(Context context, Provider<Connector> providerSource) {
        this.context = context;
        this.providerSource = providerSource;
    }

    /**
     * Always builds a fresh Client; only getOrCreateClient stores it.
     */
    public Client createClient(String name) {
        return new Client(this.context, this.providerSource, name);
    }

    /**
     * Synchronized, so two threads asking for a new name share one Client.
     */
    public synchronized Client getOrCreateClient(String name) {
        if (!this.clients.containsKey(name)) {
            this.clients.put(name, createClient(name));
        }
        return this.clients.get(name);
    }
}
