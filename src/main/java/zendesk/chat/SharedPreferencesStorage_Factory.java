/*
 * Dagger factory that builds a new SharedPreferencesStorage on every get(), taking its
 * SharedPreferences and Gson from the two providers at that moment. create wraps the providers,
 * and newInstance builds a storage directly from ready values.
 */
package zendesk.chat;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStorage_Factory implements Factory<SharedPreferencesStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SharedPreferencesStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    // Both providers are queried on each call, so their own scoping decides whether instances
    // share dependencies.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static SharedPreferencesStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new SharedPreferencesStorage_Factory(sharedPreferencesProvider, gsonProvider);
  }

  public static SharedPreferencesStorage newInstance(SharedPreferences sharedPreferences,
      Gson gson) {
    return new SharedPreferencesStorage(sharedPreferences, gson);
  }
}
