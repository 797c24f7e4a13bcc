package com.syrivel.smartaction.android;

import android.content.Context;
import android.content.Intent;

import com.syrivel.android.core.container.ContainerCore;
import com.syrivel.android.core.container.ContainerEdition;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.atouch.infrastructure.runtime.PluginAbstractFactory;
import com.syrivel.smartaction.SmartActionResolver;
import com.syrivel.smartaction.command.EditionSelection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * convert the intent into a Smart Action using SmartActionResolver and execute it allow standard
 * Android components to interact with a Smart Action
 */
class SmartActionIntentBroadcaster {

    SmartActionIntentBroadcaster() {
        // nothing to do
    }

    /**
     * Switches to the edition targeted by the intent (or the active one) and executes its Smart
     * Action; falls back to the edition selection when no edition is available.
     */
    void sendBroadCast(final Context context, final Intent intent) {
        // Throws MalformedSmartActionException when the intent has no data, before any edition is
        // switched.
        SmartActionResolver.SmartActionComplex actionComplex = resolveSmartActionFromIntent(context, intent);
        // The resolved scheme is used as the edition code; an unknown code falls back to the
        // active edition.
        ContainerEdition edition = ContainerCore
                .getEditionFromCode(context, actionComplex.scheme);
        if (edition == null) {
            edition = ContainerCore.getActiveEdition(context);
        }
        if (edition != null) {
            ContainerCore.switchEdition(context, edition);
            actionComplex.smartAction.execute(context);
        } else {
            new EditionSelection().execute(context);
        }

    }

    /**
     * parse the activity intent sent by context.
     */
    private SmartActionResolver.SmartActionComplex resolveSmartActionFromIntent(
            final Context context,
            final Intent intent) {
        if (intent.getData() == null) {
            throw new MalformedSmartActionException(intent);
        }
        final String url = parseUniversalLink(intent.getData().toString());
        SmartActionFactory smartActionFactory = PluginAbstractFactory
                .newSmartActionFactory();
        SmartActionResolver resolver =
                new SmartActionResolver(context, smartActionFactory);
        return resolver.resolve(context, url);
    }

    private String parseUniversalLink(String uri) {
        String result = uri;
        if (uri.startsWith("http") || uri.startsWith("https")) {
            String patternStr = "^(http|https)://([^/]*)/([^/]+)/([^/]+)/([^/]+)/?(.*)";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(uri);
            if (matcher.find()) {
                result = matcher.group(4) + "://" + matcher.group(5) + "/" + matcher.group(6);
            }
        }
        return result;
    }

}
