/*
 * Holds one age bracket with its overall, male and female percentages, all as strings.
 */
package ae.gov.jalbenex.g2e

data class AgeRange(val ageRange: String, val agePercentage: String, val malePercentage: String, val femalePercentage: String)
