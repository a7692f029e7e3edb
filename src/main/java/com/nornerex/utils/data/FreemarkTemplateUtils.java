package com.nornerex.utils.data;

import com.nornerex.utils.LoggerUtils;

import freemarker.template.Configuration;
import freemarker.template.ObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

/**
 * Freemark Template File Utils.
 * <p>
 *
 * @ClassName FreemarkTemplateUtils
 */
public class FreemarkTemplateUtils {
    private static String errorInfo = "Template resolver error.";

    private FreemarkTemplateUtils() {

    }

    /**
     * Resolve Freemark Template.
     *
     * @param contextTemplate {@link String} Input File Context Template
     * @param params          {@link Map<String,Object>} Input Resolve Params
     * @return {@link String} Resolved content, or the template itself on error
     */
    public static String freemarkResolver(String contextTemplate, Map<String, Object> params) {
        if (null == contextTemplate) {
            return "";
        }
        // A new Configuration is built per call, so no settings or template cache are shared
        // between calls.
        Configuration configuration = new Configuration();
        // Classic compatibility renders missing or null values as empty text instead of failing
        // the template.
        configuration.setClassicCompatible(true);
        // Bean wrapping lets templates read properties and call methods on the objects in params.
        configuration.setObjectWrapper(ObjectWrapper.BEANS_WRAPPER);
        StringReader reader = new StringReader(contextTemplate);
        try {
            // The template text also serves as the template's name.
            Template tpl = new Template(contextTemplate, reader, configuration);
            StringWriter out = new StringWriter();
            tpl.process(params, out);
            return out.toString();
        } catch (IOException | TemplateException e) {
            LoggerUtils.error(errorInfo, e, FreemarkTemplateUtils.class);
        }
        // On failure the unresolved template is returned, unlike the stream variant, which returns
        // "".
        return contextTemplate;
    }

    /**
     * Resolve Freemark Template File Content.
     *
     * @param contextTemplate {@link InputStream} Input File Context Template
     * @param params          {@link Map<String,Object>} Input Resolve Params
     * @return {@link String} Resolved content, or empty on error
     */
    public static String freemarkResolver(InputStream contextTemplate, Map<String, Object> params) {
        if (null == contextTemplate) {
            return "";
        }
        Configuration configuration = new Configuration();
        configuration.setClassicCompatible(true);
        configuration.setObjectWrapper(ObjectWrapper.BEANS_WRAPPER);
        // Decoded with the platform default charset. The stream is not closed here, so the caller
        // keeps ownership.
        InputStreamReader reader = new InputStreamReader(contextTemplate);
        try {
            Template tpl = new Template("tpl", reader, configuration);
            StringWriter out = new StringWriter();
            tpl.process(params, out);
            return out.toString();
        } catch (IOException | TemplateException e) {
            LoggerUtils.error(errorInfo, e, FreemarkTemplateUtils.class);
        }
        return "";
    }
}
