// Stand-in for ARouter's SerializationService: a provider type the generated injectors look up;
// none is registered here, so the lookup answers null (the code never uses it).
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
