/*
 * Takes an XML ad response and decides, for each parsed node, whether to fetch a further wrapper,
 * build the ad, or report failure. Two factories pick a subclass: the JSON one wraps its inputs in
 * a new MutableAdContext and yields a JsonAdTask that first parses an XML string, while the node
 * one yields a ContainerTask that uses the node as given. Both lead to processContainer, which
 * records the node in the shared context and hands the next task to b_3.Q(), so one context
 * collects a node at each step. Each failure outcome the code detects is reported through
 * failWith.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public abstract class AdProcessTask
extends com.applovin.impl.sdk.e.a {
    private final MutableAdContext adContext;
    private final AppLovinAdLoadListener listener;

    public AdProcessTask(com.applovin.impl.a.c adContext, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
        super(StringDecryptor.decrypt(""), sdkContext);
        // A null context is rejected before anything is stored; a context that is not a
        // MutableAdContext fails at the cast below with ClassCastException.
        if (adContext == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.listener = appLovinAdLoadListener;
        this.adContext = (MutableAdContext)adContext;
    }

    public static AdProcessTask create(com.applovin.impl.sdk.utils.XmlNode container, com.applovin.impl.a.c adContext, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
        return new ContainerTask(container, adContext, appLovinAdLoadListener, sdkContext);
    }

    public static AdProcessTask create(JSONObject jsonObject, JSONObject jsonObject2, com.applovin.impl.sdk.a.b adInfo, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
        MutableAdContext context = new MutableAdContext(jsonObject, jsonObject2, adInfo, sdkContext);
        return new JsonAdTask(context, appLovinAdLoadListener, sdkContext);
    }

    /**
     * Logs the result and passes context, listener, result and the fixed code -6 to i_2.a; every
     * caller returns right after this, so no further task is handed on.
     */
    public void failWith(com.applovin.impl.a.d result) {
        this.d(StringDecryptor.decrypt("") + result);
        com.applovin.impl.a.i_2.a(this.adContext, this.listener, result, -6, this.b_3);
    }

    public void processContainer(com.applovin.impl.sdk.utils.XmlNode container) {
        // The count is taken before addTracker runs, and it is this earlier value that the limit
        // check below compares.
        int count = this.adContext.a();
        this.a(StringDecryptor.decrypt("") + count);
        this.adContext.addTracker(container);
        if (com.applovin.impl.a.i_2.a(container)) {
            // Setting eh caps the chain: with eh = 3, counts 0, 1 and 2 hand on a
            // FetchVastWrapperTask, while count 3 fails with e_4.
            int limit = this.b_3.a(com.applovin.impl.sdk.c.b.eh).intValue();
            if (count < limit) {
                this.a(StringDecryptor.decrypt(""));
                com.applovin.impl.sdk.e.a task = new FetchVastWrapperTask(this.adContext, this.listener, this.b_3);
                this.b_3.Q().a(task);
                return;
            }
            this.d(StringDecryptor.decrypt("") + limit);
            this.failWith(com.applovin.impl.a.d.e_4);
            return;
        }
        // Tested only when the first test is false; a node that passes neither test fails with f.
        if (com.applovin.impl.a.i_2.b(container)) {
            this.a(StringDecryptor.decrypt(""));
            com.applovin.impl.sdk.e.a task = new BuildVastAdTask(this.adContext, this.listener, this.b_3);
            this.b_3.Q().a(task);
            return;
        }
        this.d(StringDecryptor.decrypt(""));
        this.failWith(com.applovin.impl.a.d.f);
    }

    public static final class JsonAdTask
    extends AdProcessTask {
        private final JSONObject contextJson;

        public JsonAdTask(com.applovin.impl.a.c adContext, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
            super(adContext, appLovinAdLoadListener, sdkContext);
            // Unlike the base class, this subclass also requires a listener; the context was
            // already checked by super.
            if (appLovinAdLoadListener == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.contextJson = adContext.c();
        }

        @Override
        public void run() {
            this.a(StringDecryptor.decrypt(""));
            String content = JsonUtils.getString(this.contextJson, StringDecryptor.decrypt(""), null);
            com.applovin.impl.a.d result;
            // Outcomes: a missing or invalid string fails with f; a string of eg characters or
            // more, or any Throwable from parsing or from processContainer, fails with b; only a
            // completed processContainer returns early. With eg = 1000, a 999-character string is
            // parsed and a 1000-character one is not.
            if (StringUtils.isValidString(content)) {
                int length = content.length();
                int maxLength = this.b_3.a(com.applovin.impl.sdk.c.b.eg).intValue();
                if (length < maxLength) {
                    try {
                        com.applovin.impl.sdk.utils.XmlNode container = com.applovin.impl.sdk.utils.XmlParser.a(content, this.b_3);
                        this.processContainer(container);
                        return;
                    }
                    catch (Throwable throwable) {
                        this.a(StringDecryptor.decrypt(""), throwable);
                    }
                } else {
                    this.d(StringDecryptor.decrypt(""));
                }
                result = com.applovin.impl.a.d.b;
            } else {
                this.d(StringDecryptor.decrypt(""));
                result = com.applovin.impl.a.d.f;
            }
            this.failWith(result);
        }
    }

    public static final class ContainerTask
    extends AdProcessTask {
        private final com.applovin.impl.sdk.utils.XmlNode container;

        public ContainerTask(com.applovin.impl.sdk.utils.XmlNode container, com.applovin.impl.a.c adContext, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
            super(adContext, appLovinAdLoadListener, sdkContext);
            // All three inputs must be non-null; the node is kept unchanged and given to
            // processContainer when the task runs.
            if (container == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            if (adContext == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            if (appLovinAdLoadListener == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.container = container;
        }

        @Override
        public void run() {
            this.a(StringDecryptor.decrypt(""));
            this.processContainer(this.container);
        }
    }

    public static final class MutableAdContext
    extends com.applovin.impl.a.c {
        public MutableAdContext(JSONObject jsonObject, JSONObject jsonObject2, com.applovin.impl.sdk.a.b adInfo, CoreSdk sdkContext) {
            super(jsonObject, jsonObject2, adInfo, sdkContext);
        }

        /**
         * Appends the node to the inherited collection a_4, rejecting null with
         * IllegalArgumentException.
         */
        public void addTracker(com.applovin.impl.sdk.utils.XmlNode container) {
            if (container == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            this.a_4.add(container);
        }
    }

}
