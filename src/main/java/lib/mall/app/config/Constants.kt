/*
 * Re-exports LocationCache.CITY_NAME as a constant under the app's config.
 */
package lib.mall.app.config

import cache.LocationCache

object Constants {
    const val CURRENT_CITY = LocationCache.CITY_NAME
}
