/*
 * Dagger factory supplying a ReverseGeocoder. Its get pulls a SolvitorReverseGeocoder from the
 * provider and passes it to PreferencesModule.provideReverseGeocoder, returning that method's
 * result unchanged.
 */
package app.di.modules2;

import app.geocode.ReverseGeocoder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.SolvitorReverseGeocoder;
import javax.inject.Provider;

public final class GeocoderFactory implements Factory<ReverseGeocoder> {
    
    /**
     * Static helper that builds the factory. It only stores the provider without calling it, so no
     * geocoder is built until get runs.
     */
    public static GeocoderFactory create(PreferencesModule module, Provider<SolvitorReverseGeocoder> geocoderProvider) {
        return new GeocoderFactory(module, geocoderProvider);
        }
    
    public static ReverseGeocoder provideGeocoder(PreferencesModule module, SolvitorReverseGeocoder solvitorReverseGeocoder) {
        // checkNotNull throws NullPointerException if the module returns null, so a caller never
        // receives a null geocoder from here.
        return Preconditions.checkNotNull(module.provideReverseGeocoder(solvitorReverseGeocoder));
        }
    
    @Override
    public ReverseGeocoder get() {
        return provideGeocoder(module, solvitorProvider.get());
        }
    
    private final PreferencesModule module;
    
    private final Provider<SolvitorReverseGeocoder> solvitorProvider;
    
    public GeocoderFactory(PreferencesModule module, Provider<SolvitorReverseGeocoder> geocoderProvider) {
        this.module = module;
        this.solvitorProvider = geocoderProvider;
        }
    
}
