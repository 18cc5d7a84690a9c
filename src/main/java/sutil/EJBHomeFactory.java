package sutil;

import javax.ejb.EJBHome;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/*****************************************************************************/
/*      Source Name   : EJB Home Factory
/*      Description   : JNDI에서 EJB Home을 찾아 준다. 어느 Container를 쓸지는 InitialContext의 설정이 정한다.
/*****************************************************************************/
public class EJBHomeFactory {

    private static EJBHomeFactory factory = new EJBHomeFactory();

    private EJBHomeFactory() {
    }

    public static EJBHomeFactory getFactory() {
        return factory;
    }

    /** There is no PortableRemoteObject on Java 17: the cast to homeClass does its part. */
    public EJBHome lookUpHome(String jndiName, Class homeClass) throws NamingException {
        Object home = new InitialContext().lookup(jndiName);
        return (EJBHome)homeClass.cast(home);
    }
}
