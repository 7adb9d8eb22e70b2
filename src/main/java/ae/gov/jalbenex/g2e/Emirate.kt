/*
 * Value holder for one work-location group shown in the analytics legend.
 */
package ae.gov.jalbenex.g2e

data class Emirate(val id: Int,val name: String, val percentage: Float, val gradients: String)
