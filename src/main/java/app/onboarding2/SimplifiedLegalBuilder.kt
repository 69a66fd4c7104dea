/*
 * Builds a LegalSimplifiedConfiguration by running stored headline and body blocks on fresh
 * ConfirmationBuilders and collecting policies from addPolicy calls. Each policy is validated when
 * it is added, not at build().
 */
package app.onboarding2

class SimplifiedLegalBuilder {
    /**
     * build() hands this same list to the configuration, so policies added later also show up in
     * configurations built earlier.
     */
    private val policies = mutableListOf<LinkedPolicy>()
    private var headlineBlock: ConfirmationBuilder.() -> Unit = {
    }
    private var bodyBlock: ConfirmationBuilder.() -> Unit = {
    }

    fun build(): LegalSimplifiedConfiguration {
        val headline = ConfirmationBuilder()
            .also(this.headlineBlock)
            .build()
        val body = ConfirmationBuilder()
            .also(this.bodyBlock)
            .build()
        return LegalSimplifiedConfiguration(headline, body, policies)
    }

    fun setHeadlineBlock(block: ConfirmationBuilder.() -> Unit) {
        headlineBlock = block
    }

    fun setBodyBlock(block: ConfirmationBuilder.() -> Unit) {
        bodyBlock = block
    }

    fun addPolicy(block: LinkedPolicyBuilder.() -> Unit) {
        policies.add(
            LinkedPolicyBuilder()
                .also(block)
                .build(),
        )
    }

    companion object {
        /**
         * Empty headline and body with no policies.
         */
        val defaultConfiguration = LegalSimplifiedConfiguration(
            headline = Confirmation.EmptyText,
            body = Confirmation.EmptyText,
        )
    }

    class LinkedPolicyBuilder {
        private var nameBlock: ConfirmationBuilder.() -> Unit = {
        }
        private var documentId: String? = null

        fun build(): LinkedPolicy {
            val name = ConfirmationBuilder()
                .also(nameBlock)
                .build()
            // The name is checked before documentId, so a policy missing both fails on the name.
            // Both checks throw IllegalStateException from inside addPolicy.
            check(name !is Confirmation.EmptyText) { "displayName parameter has to be set." }
            checkNotNull(documentId) { "Policy document id has to be provided" }

            // The !! cannot fail here because checkNotNull above already threw on null.
            return LinkedPolicy(name, documentId!!)
        }

        fun setNameBlock(block: ConfirmationBuilder.() -> Unit) {
            nameBlock = block
        }

        fun setDocumentId(documentId: String?) {
            this.documentId = documentId
        }
    }
}
