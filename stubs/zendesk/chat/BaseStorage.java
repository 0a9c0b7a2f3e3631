// Stand-in for the chat SDK's storage contract (zendesk.chat), not served here; the first
// commit's SharedPreferencesStorage implements it.
package zendesk.chat;

interface BaseStorage {
    void put(String key, String value);

    void put(String key, Object value);

    String get(String key);

    <E> E get(String key, Class<E> type);

    void remove(String key);

    void clear();
}
