/*
 * Plain enum of request kinds, with no ids or serialized names.
 */
package pl.valremex.mobilegps.rest;

public enum RequestType {
    TYPE_LIVEDAT,
    TYPE_VEHICLES,
    TYPE_GROUPS,
    TYPE_DRIVERS,
    TYPE_POI,
    AUTHORIZATION,
}
