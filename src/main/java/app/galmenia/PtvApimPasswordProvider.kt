package app.galmenia

/**
 * Supplies the PTV APIM password.
 */
interface PtvApimPasswordProvider : () -> String
