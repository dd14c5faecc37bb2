/*
 * Parses an XML string with the JDK DOM parser and copies its values into a JavaBean by
 * reflection. parserObject builds the Document and hands the root element to fill. fill walks the
 * direct child elements, uses findSetter to find a public one-argument method named "set" plus the
 * tag (ignoring case), and passes it a value from convert. convert turns element text into String,
 * number or boolean values; for any other class it creates an instance and recurses into fill, so
 * nested elements become nested beans. List setters instead collect every child element, each
 * converted to the list's type argument.
 */
package com.jd.mrd.jdhelp.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 把 XML 填入 JavaBean：根元素的每个子元素按名称（不区分大小写）对应 bean 的 setXxx 方法。
 * 简单类型取元素文本；List 类型的子元素逐个转换为列表的元素类型；其他对象类型递归填充。
 */
public class XmlToBean {

    /**
     * @param xml  XML 文本
     * @param bean 要填充的对象
     * @return 填充后的 bean；XML 无法解析时返回 null
     */
    public static Object parserObject(String xml, Object bean) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
            fill(doc.getDocumentElement(), bean);
            return bean;
        } catch (Exception e) {
            // Every exception lands here and yields null. That covers parse errors, bad numbers,
            // failed setter calls and classes without a usable constructor. The bean may already
            // be partly filled by then.
            LogUtil.error("XmlToBean", "parserObject error: " + e.getMessage());
            return null;
        }
    }

    private static void fill(Element element, Object bean) throws Exception {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            // Text, comment and whitespace nodes between elements are skipped; only element
            // children are matched to setters.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element child = (Element) node;
            // A tag with no matching setter is silently ignored; <userName> matches setUsername or
            // setUserName alike.
            Method setter = findSetter(bean.getClass(), child.getTagName());
            if (setter == null) {
                continue;
            }
            // findSetter only returns one-parameter methods, so index 0 always exists.
            Class<?> type = setter.getParameterTypes()[0];
            if (List.class.isAssignableFrom(type)) {
                Type generic = setter.getGenericParameterTypes()[0];
                // Falls back to String when the List is raw or its type argument is not a plain
                // Class, such as a wildcard or a nested generic like List<List<String>>.
                Class<?> itemType = String.class;
                if (generic instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        itemType = (Class<?>) arg;
                    }
                }
                // Every element child becomes one item whatever its tag:
                // <items><a>1</a><b>2</b></items> with List<Integer> gives [1, 2].
                List<Object> list = new ArrayList<Object>();
                NodeList items = child.getChildNodes();
                for (int j = 0; j < items.getLength(); j++) {
                    if (items.item(j).getNodeType() == Node.ELEMENT_NODE) {
                        list.add(convert((Element) items.item(j), itemType));
                    }
                }
                // A fresh list replaces whatever the bean held; an empty list element gives an
                // empty list, not null.
                setter.invoke(bean, list);
            } else {
                setter.invoke(bean, convert(child, type));
            }
        }
    }

    private static Object convert(Element element, Class<?> type) throws Exception {
        // getTextContent joins the text of all descendants, so for an element holding nested
        // elements this is the whole subtree's text, trimmed.
        String text = element.getTextContent() == null ? "" : element.getTextContent().trim();
        if (type == String.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            // Empty text becomes zero instead of throwing; non-numeric text throws
            // NumberFormatException, which makes parserObject return null.
            return text.length() == 0 ? 0 : Integer.parseInt(text);
        }
        if (type == long.class || type == Long.class) {
            return text.length() == 0 ? 0L : Long.parseLong(text);
        }
        if (type == double.class || type == Double.class) {
            return text.length() == 0 ? 0d : Double.parseDouble(text);
        }
        if (type == float.class || type == Float.class) {
            return text.length() == 0 ? 0f : Float.parseFloat(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            // Only "true" (any case) or "1" count as true; "yes" or empty text gives false.
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        // Any other type needs an accessible no-argument constructor; interfaces and abstract
        // classes fail here and abort the whole parse.
        Object child = type.newInstance();
        fill(element, child);
        return child;
    }

    private static Method findSetter(Class<?> clazz, String name) {
        String setterName = "set" + name;
        // getMethods includes inherited public methods in no specified order. If several
        // one-argument setters share a name, whichever comes first is used.
        for (Method m : clazz.getMethods()) {
            if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase(setterName)) {
                return m;
            }
        }
        return null;
    }
}
