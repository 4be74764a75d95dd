// Stand-in for ARouter's runtime: a fixed route table of the app's @Route classes (by class name,
// since the real one finds them by scanning the APK), Activity navigation with extras, providers
// made once and init-ed, and inject through the generated <Class>$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ARouter {
    private static final Map<String, String> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("/chat/mainchat", "com.jaldavik.chaui.activity.ChatActivity");
        ROUTES.put("/app/ChatLink", "live.feiyu.app.fychat.ChatSkill");
    }

    private static final ARouter INSTANCE = new ARouter();
    private static volatile Context appContext;

    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static ARouter getInstance() {
        if (appContext == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    /** Fills the target's @Autowired fields; a class without them has no injector and is left as is. */
    public void inject(Object target) {
        Class<?> injector;
        try {
            injector = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            ((ISyringe) injector.newInstance()).inject(target);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The provider of the route table that implements service, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (String name : ROUTES.values()) {
            Class<?> cls = load(name);
            if (cls != null && IProvider.class.isAssignableFrom(cls) && service.isAssignableFrom(cls)) {
                return (T) provider(cls);
            }
        }
        return null;
    }

    public Object navigation(Context context, Postcard postcard) {
        String name = ROUTES.get(postcard.getPath());
        Class<?> cls = name == null ? null : load(name);
        if (cls == null) {
            return null;
        }
        if (IProvider.class.isAssignableFrom(cls)) {
            return provider(cls);
        }
        Context from = context != null ? context : appContext;
        Intent intent = new Intent(from, cls).putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    private synchronized IProvider provider(Class<?> cls) {
        IProvider provider = providers.get(cls);
        if (provider == null) {
            try {
                provider = (IProvider) cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            provider.init(appContext);
            providers.put(cls, provider);
        }
        return provider;
    }

    /** The route's class, or null when it is not in this build. */
    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ARouter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
