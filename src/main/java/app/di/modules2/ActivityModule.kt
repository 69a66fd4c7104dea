/*
 * Builds an EmergencyNumbersHelper from the current AppCompatActivity and the
 * EmergencyNumbersRepository. Both of these must already be available in the graph, and the
 * provider has no scope.
 */
package app.di.modules2

import androidx.appcompat.app.AppCompatActivity
import app.emergency.EmergencyNumbersHelper
import app.injection.EmergencyNumbersRepository
import dagger.Module
import dagger.Provides

@Module
class ActivityModule {
    @Provides
    fun provideActivityNavigator(activity: AppCompatActivity,
                                 resourcesRepository: EmergencyNumbersRepository) = EmergencyNumbersHelper(activity, resourcesRepository)

}
