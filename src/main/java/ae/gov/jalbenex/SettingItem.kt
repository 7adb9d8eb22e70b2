/*
 * Holds one settings row, and its language defaults to LanguageManager's current language at the
 * moment each item is created.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.helpers.LanguageManager

data class SettingItem(val name: String,
                       val icon: Int,
                       val action: String,
                       val language: String = LanguageManager.getInstance().currentLanguage)
