/*
 * Carries one CloudPackage in a public field that is set at construction.
 */
package com.lansalin.jdapp.event;

import com.lansalin.jdapp.bean.CloudPackage;

public class GoodsSelectedEvent {
    public CloudPackage cloudPackage;
    public GoodsSelectedEvent(CloudPackage data) {
      cloudPackage= data;
    }

}
