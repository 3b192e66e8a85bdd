/*
 * Adds a call for an inner connection, which can fail the same two ways.
 */
package jp.calledex.nimbus.service.publish;

import java.rmi.RemoteException;

/**
 * クラスタクライアントコネクションファクトリ。<p>
 *
 */
public interface ClusterClientConnectionFactory extends ClientConnectionFactory{
	
	public ClientConnection getInnerClientConnection() throws RemoteException, ConnectionCreateException;
}
