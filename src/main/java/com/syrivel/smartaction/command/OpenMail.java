/*
 * Opens the user's mail app on a message built from a smart action string holding an address and
 * optional subject and body parameters. In diagnostic mode the subject is wrapped in a help
 * template, or replaced by a default, and a block of app, device, user and geolocation details is
 * added to the body. The result becomes a mailto URI sent through a chooser.
 */
package com.syrivel.smartaction.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syrivel.android.R;
import com.syrivel.android.core.container.ContainerResources;
import com.syrivel.android.core.service.user.authentication.LoginService;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.atouch.domain.smartaction.SmartAction;
import com.syrivel.atouch.domain.smartaction.SmartActionURLParser;
import com.syrivel.atouch.infrastructure.android.locale.LocaleService;
import com.syrivel.atouch.infrastructure.runtime.PluginFactory;
import com.syrivel.infrastructure.android.geolocalization.GeolocationVersionProvider;
import com.syrivel.infrastructure.android.setting.SettingUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

class OpenMail implements SmartAction {
    private final String email;
    private final boolean diagnostic;

    public OpenMail(String email) {
        this.email = email;
        this.diagnostic = false;
    }

    public OpenMail(String email, boolean diagnostic) {
        this.email = email;
        this.diagnostic = diagnostic;
    }

    @Override
    public void execute(Context context) {
        int indiceInterrogation = email.indexOf("?");
        String param = email;
        String address = "";

        if (indiceInterrogation != -1) {
            param = email.substring(indiceInterrogation + 1);
            address = email.substring(0, indiceInterrogation);
        }

        Map<String, String> map = SmartActionURLParser.parseParameters(param);
        try {
            // An address before the '?' wins; otherwise the "__id1" parameter is used, and a
            // missing one becomes "".
            String mailto = StringUtils.replaceNullWithEmptyString(TextUtils.isEmpty(address) ? map.get("__id1") : address);
            // The address, subject and body are URL-decoded here. Subject and body are encoded
            // again when the URI is built, so an already-encoded one is not encoded twice.
            mailto = URLDecoder.decode(mailto, "UTF8");

            String subject = StringUtils.replaceNullWithEmptyString(map.get("subject"));
            String body = StringUtils.replaceNullWithEmptyString(map.get("body"));

            subject = URLDecoder.decode(subject, "UTF8");
            body = URLDecoder.decode(body, "UTF8");

            if(diagnostic){
                subject = subjectMessage(context, subject);
                body+= diagnosticMessage(context);
            }

            // Only subject and body are encoded here, so the address goes into the URI as decoded.
            Uri uri = Uri.parse(String.format("mailto:%s?subject=%s&body=%s", mailto, Uri.encode(subject), Uri.encode(body)));

            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(uri);
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
            context.startActivity(
                    Intent.createChooser(intent, ContainerResources.getLocalizedString(context, "Select Email Account"))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Three cases: a non-empty subject part and subject fill the help template; a subject alone is
     * kept as is; an empty subject gives the default template filled with the show_code string.
     */
    private String subjectMessage(Context context, String subject) {
        String subjectPart = ContainerResources.getLocalizedString(context, "email_help_subject_part");

        if( ! TextUtils.isEmpty(subjectPart) && ! TextUtils.isEmpty(subject) ) {
            return String.format(ContainerResources.getLocalizedString(context, "email_help_subject"), subjectPart, subject);
        } else if( ! TextUtils.isEmpty(subject) ) {
            return subject;
        } else {
            String application =  context.getString(R.string.show_code);

            return String.format(ContainerResources.getLocalizedString(context, "email_help_subject_default"), application);
        }
    }

    private String diagnosticMessage(Context context) {
        String userId = LoginService.isUserLogged(context)
                            ? LoginService.getLoggedUserLogin(context)
                            : ContainerResources.getLocalizedString(context, "email_help_na");
        GeolocationVersionProvider geolocationVersionProvider = null;
        // Any failure to load a provider leaves it null, so the version falls back to the "not
        // available" text like a provider returning null.
        try {
            geolocationVersionProvider = PluginFactory.loadSingleImplementationOf(GeolocationVersionProvider.class);
        } catch (Exception e) {}

        String geolocationVersion = geolocationVersionProvider != null
                                        ? geolocationVersionProvider.version(context)
                                        : null;

        if( geolocationVersion == null ) {
            geolocationVersion = ContainerResources.getLocalizedString(context, "email_help_na");
        }

        // The template takes seven values in this order: show_code, help text, device name,
        // Android version, user, geolocation version and current locale.
        return String.format(ContainerResources.getLocalizedString(context, "email_help_text"),
                             context.getString(R.string.show_code),
                             SettingUtil.getHelpApplicationText(context),
                             SettingUtil.getDeviceName(),
                             SettingUtil.getAndroidVersion(),
                             userId,
                             geolocationVersion,
                             LocaleService.getUserCurrentLocaleAsString(context));
    }


    /**
     * The bundle is ignored; this runs the same as the one-argument execute.
     */
    @Override
    public void execute(Context context, Bundle customValues) {
        execute(context);
    }
}
