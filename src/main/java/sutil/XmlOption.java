package sutil;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/*****************************************************************************/
/*      Source Name   : XmlOption
/*      Description   : Application.xml을 DOM으로 읽는다.
/*                      Key "A.B.C"는 Root 아래 A/B/C Element의 경로이고,
/*                      설정 값은 그 Element의 VALUE 자식의 Text이다.
/*                      <VALUE compid="C001">는 회사별 값, compid가 없는 VALUE는 공통 값.
/*****************************************************************************/
public class XmlOption {

    private Document m_doc;

    public XmlOption( String path) {
        m_doc = parse( path);
    }

    private static Document parse( String path) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new File( path));
        } catch( Exception e) {
            throw new IllegalArgumentException( path, e);
        }
    }

    /** Root 바로 아래의 Element. 없으면 null */
    public Node getNode( String name) {
        return getSubNode( m_doc.getDocumentElement(), name);
    }

    /** parent의 자식 Element 중 이름이 name인 첫 번째. 없으면 null */
    public Node getSubNode( Element parent, String name) {
        for( Node oNode = parent.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
            if( oNode.getNodeType() == Node.ELEMENT_NODE && oNode.getNodeName().equals( name)) return oNode;
        }
        return null;
    }

    /** attr 속성이 없는 tag 자식(공통 값)의 Text. 없으면 null */
    public String read( Element el, String tag) {
        return readValue( el, tag, "compid", null);
    }

    /** attr 속성이 attrValue인 tag 자식의 Text (attrValue가 null이면 attr 속성이 없는 것). 없으면 null */
    public String readValue( Element el, String tag, String attr, String attrValue) {
        for( Node oNode = el.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
            if( oNode.getNodeType() != Node.ELEMENT_NODE || !oNode.getNodeName().equals( tag)) continue;
            Element value = (Element)oNode;
            if( attrValue == null ? !value.hasAttribute( attr) : attrValue.equals( value.getAttribute( attr))) {
                return value.getTextContent();
            }
        }
        return null;
    }

    /** 같은 형식의 다른 파일의 설정을 더한다. 같은 이름의 그룹은 합치고, 이미 있는 설정은 그대로 둔다. */
    public void mergeDocument( String path) {
        merge( m_doc.getDocumentElement(), parse( path).getDocumentElement());
    }

    private void merge( Element target, Element source) {
        for( Node oNode = source.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
            if( oNode.getNodeType() != Node.ELEMENT_NODE) continue;
            Node oExist = getSubNode( target, oNode.getNodeName());
            if( oExist == null) {
                target.appendChild( m_doc.importNode( oNode, true));
            } else if( getSubNode( (Element)oNode, "VALUE") == null) {
                merge( (Element)oExist, (Element)oNode);
            }
        }
    }

    /** root 아래 모든 설정의 {Key, 공통 값} 목록 */
    public ArrayList readAll( String root) {
        ArrayList list = new ArrayList();
        Element oRoot = m_doc.getDocumentElement();
        if( oRoot.getNodeName().equals( root)) collect( oRoot, "", list);
        return list;
    }

    private void collect( Element parent, String prefix, ArrayList list) {
        for( Node oNode = parent.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
            if( oNode.getNodeType() != Node.ELEMENT_NODE) continue;
            String key = prefix + oNode.getNodeName();
            if( getSubNode( (Element)oNode, "VALUE") != null) {
                list.add( new String[] { key, read( (Element)oNode, "VALUE")});
            } else {
                collect( (Element)oNode, key + Application.DELIM, list);
            }
        }
    }
}
