package com.syrivel.atouch.domain.smartaction;

import java.util.HashMap;
import java.util.Map;

public final class SmartActionURLParser {

  /** "a=1&b=2"; a part without '=' is positional: __id1, __id2, ... Values stay as written. */
  public static Map<String, String> parseParameters(String parameters) {
    Map<String, String> map = new HashMap<>();
    int position = 0;
    for (String part : parameters.split("&")) {
      int equals = part.indexOf('=');
      if (equals == -1) {
        map.put("__id" + ++position, part);
      } else {
        map.put(part.substring(0, equals), part.substring(equals + 1));
      }
    }
    return map;
  }
}
