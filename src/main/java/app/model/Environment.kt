/*
 * Lists deployment environments, each with a lowercase flavor name kept in a reassignable var.
 */
package app.model

enum class Environment(var flavorName: String) {

    STAGE("stage"),
    TST("tst"),
    UAT("uat"),
    UAT_DKT_COMPATIBLE("uat_dkt_compatible"),
    PROD("prod"),
    LOCAL("local");

    /**
     * This empty companion lets other code declare extension members on Environment itself.
     */
    companion object;

}
