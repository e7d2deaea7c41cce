/*
 * Spring Data JPA repository for CodeValue rows whose finder queries are all derived from their
 * method names.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CodeValueRepository extends JpaRepository<CodeValue, Long> {
	
	public CodeValue findByCodeValue(String codeValue);
	
	public List<CodeValue> findCodeValueByCode(Code code);
	
	/**
	 * The underscore makes Spring Data follow the code association to its identifier property.
	 */
	public List<CodeValue> findCodeValueByCode_Identifier(String identifier);
}
