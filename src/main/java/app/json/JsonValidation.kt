/*
 * Checks whether a string parses as a JSON object, returning false for empty input or any parse
 * exception.
 */
package app.json

import org.json.JSONObject

class JsonValidation {
    companion object JsonValidator {
        fun isValidJson(s: String): Boolean {
            if (s.isEmpty()) {
                return false
            }
            try {
                // Built only to test parsing, so a top-level array such as [1] throws here.
                JSONObject(s)
            } catch (ex: Exception) {
                return false
            }
            return true
        }
    }
}
