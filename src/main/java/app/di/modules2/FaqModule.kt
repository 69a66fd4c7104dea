/*
 * Supplies the FAQ path and an English locale, independent of the device locale.
 */
package app.di.modules2

import dagger.Module
import dagger.Provides
import java.util.Locale

@Module
class FaqModule {
    @Provides
    fun getFaqPath(): String = "faq"

    @Provides
    fun getFaqLocale(): Locale = Locale.ENGLISH
}
