package f.l.a.a

import cache.LocationCache

/** The open city as the older presenters read it. */
object LocationConfig {
    @JvmField
    val cityId = LocationCache.CITY_ID

    @JvmField
    val cityName = LocationCache.CITY_NAME

    @JvmField
    val city = LocationCache.CITY_NAME
}
