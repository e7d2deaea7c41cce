/*
 * Contract for saving, deleting and looking up code values, including lookups by their owning
 * code, by the value text and by an identifier string.
 */
package com.welrolor.server.commun.services;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;

import java.util.List;

public interface CodeValueService {

	CodeValue save(CodeValue codeValue);

	void delete(CodeValue codeValue);

	CodeValue getOne(String id);

	List<CodeValue> findAll();
	
	CodeValue findByCodeValue(String codeValue);
	
	List<CodeValue> findCodeValueByCode(Code code);
	
	List<CodeValue> findByIdentifier(String val);
}
