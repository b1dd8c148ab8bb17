/*
 * Gives Java callers the city name as a static field.
 */
package com.calrelor.shoppingmall.common

import cache.LocationCache

object CityHolder {
    @JvmField
    val cityName = LocationCache.CITY_NAME
}
