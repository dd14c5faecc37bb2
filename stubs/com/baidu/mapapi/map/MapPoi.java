// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): no map engine on this host.
package com.baidu.mapapi.map;

/** A place label on the map; never delivered, since the map is not drawn. */
public class MapPoi {
}
