package app.auth

/**
 * Activa un ISP en el gateway.
 *
 * Llama a la API de gateway con el código de activación y mapea el estado
 * de la respuesta a un [Boolean].
 *
 * @param activationCode código de activación del ISP
 */
class ActivateIspCheck(
    private val activationCode: String,
    private val repository: AccountRepository
) {

    /**
     * Activa el ISP y devuelve un [Boolean] indicando éxito.
     *
     * @return `true` si la API de gateway responde con `status == "ok"`, `false` en
     *   cualquier otro caso. Los errores se propagan al llamador.
     */
    suspend operator fun invoke(): Boolean {
        val response = repository.getGatewayApi().activateIsp(activationCode)
        // The comparison is exact and case-sensitive, so "OK", any other value or null yields
        // false.
        return response.status == "ok"
    }
}
